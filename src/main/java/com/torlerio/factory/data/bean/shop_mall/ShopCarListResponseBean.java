/*
 * Carries a cart response: a list of HomeProductItem rows plus the supplier seller's name, brand,
 * id, and region ids and names. It also supplies static helpers that work on such row lists. The
 * helpers read each row's type: type 0 rows are the items that count toward ids, prices and order
 * parameters, type 1 rows act as headers and type 2 rows as footers carrying a remark. Selection
 * state lives on the rows themselves, so selectAllorUn changes what getSelectedIds,
 * getSelectedList, getSelectedPrice and judgeAllSelect report afterwards. getGoodsNumSpecList also
 * writes remarks back onto the rows it is given.
 */
package com.torlerio.factory.data.bean.shop_mall;

import com.torlerio.factory.utils.TextUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ShopCarListResponseBean {
    /**
     * A mixed list of item, header and footer rows, told apart by getType(); the static helpers
     * below take lists of this shape.
     */
    private List<HomeProductItem> carList;

    /**
     * The seller's region is held twice, as ids and as display names, for province, city and
     * county.
     */
    private String supplierSalerName;
    private String supplierSalerCountyId;
    private String supplierSalerProvinceId;
    private String supplierSalerCityId;
    private String supplierSalerCityName;
    private String supplierSalerProvinceName;
    private String supplierSalerCountyName;
    private String supplierSalerId;
    private String supplierSalerBrandName;

    public List<HomeProductItem> getCarList() {
        return carList;
    }

    public void setCarList(List<HomeProductItem> carList) {
        this.carList = carList;
    }

    public String getSupplierSalerName() {
        return supplierSalerName;
    }

    public void setSupplierSalerName(String supplierSalerName) {
        this.supplierSalerName = supplierSalerName;
    }

    public String getSupplierSalerCountyId() {
        return supplierSalerCountyId;
    }

    public void setSupplierSalerCountyId(String supplierSalerCountyId) {
        this.supplierSalerCountyId = supplierSalerCountyId;
    }

    public String getSupplierSalerProvinceId() {
        return supplierSalerProvinceId;
    }

    public void setSupplierSalerProvinceId(String supplierSalerProvinceId) {
        this.supplierSalerProvinceId = supplierSalerProvinceId;
    }

    public String getSupplierSalerCityId() {
        return supplierSalerCityId;
    }

    public void setSupplierSalerCityId(String supplierSalerCityId) {
        this.supplierSalerCityId = supplierSalerCityId;
    }

    public String getSupplierSalerCityName() {
        return supplierSalerCityName;
    }

    public void setSupplierSalerCityName(String supplierSalerCityName) {
        this.supplierSalerCityName = supplierSalerCityName;
    }

    public String getSupplierSalerProvinceName() {
        return supplierSalerProvinceName;
    }

    public void setSupplierSalerProvinceName(String supplierSalerProvinceName) {
        this.supplierSalerProvinceName = supplierSalerProvinceName;
    }

    public String getSupplierSalerCountyName() {
        return supplierSalerCountyName;
    }

    public void setSupplierSalerCountyName(String supplierSalerCountyName) {
        this.supplierSalerCountyName = supplierSalerCountyName;
    }

    public String getSupplierSalerId() {
        return supplierSalerId;
    }

    public void setSupplierSalerId(String supplierSalerId) {
        this.supplierSalerId = supplierSalerId;
    }

    public String getSupplierSalerBrandName() {
        return supplierSalerBrandName;
    }

    public void setSupplierSalerBrandName(String supplierSalerBrandName) {
        this.supplierSalerBrandName = supplierSalerBrandName;
    }

    /**
     * Sets the selected flag of every row to mIsAll, including headers and footers, since the type
     * is not checked. A null or empty list is left as it is.
     */
    public static void selectAllorUn(List<HomeProductItem> supplierInfoBeanList, boolean mIsAll, int checkState) {
        if (supplierInfoBeanList!=null&&supplierInfoBeanList.size()>0){
            for (int i=0;i<supplierInfoBeanList.size();i++){
                if (checkState==0){
                    supplierInfoBeanList.get(i).setSelected(mIsAll);
                }else {
                    supplierInfoBeanList.get(i).setSelected(mIsAll);
                }
            }
        }
    }

    /**
     * Joins the carIds of selected type 0 rows with commas, skipping rows of other types even when
     * they are selected. With selected ids a and b the builder holds "a,b," and the trim below
     * turns it into "a,b". With none selected, or a null list, the result is the empty string.
     */
    public static String getSelectedIds(List<HomeProductItem> supplierInfoBeanList, int checkStatus) {
        StringBuilder selectIds = new StringBuilder();
        if (supplierInfoBeanList != null && supplierInfoBeanList.size() > 0) {
            for (int j = 0; j < supplierInfoBeanList.size(); j++) {
                if (supplierInfoBeanList.get(j).getType()==0){
                    if (checkStatus == 0) {
                        if (supplierInfoBeanList.get(j).isSelected()) {
                            selectIds.append(supplierInfoBeanList.get(j).getCarId() + ",");
                        }
                    } else {
                        if (supplierInfoBeanList.get(j).isSelected()) {
                            selectIds.append(supplierInfoBeanList.get(j).getCarId() + ",");
                        }
                    }
                }

            }
        }
        // Every append ends in a comma, so the last character is dropped; the emptiness check
        // keeps the index length() - 1 from being -1 on an empty builder.
        if (!TextUtils.isEmpty(selectIds.toString())) {
            String lastString = selectIds.toString().substring(selectIds.toString().length() - 1);
            if (lastString.equals(",")) {
                selectIds.deleteCharAt(selectIds.toString().length() - 1);
            }
        }
        return selectIds.toString();
    }

    /**
     * Returns the carId of every type 0 row, selected or not, in list order; a null or empty input
     * gives an empty list.
     */
    public static List<String> getCardIdList(List<HomeProductItem> supplierInfoBeanList) {
        List<String> cardIdList = new ArrayList<>();
        if (supplierInfoBeanList != null && supplierInfoBeanList.size() > 0) {
            for (int j = 0; j < supplierInfoBeanList.size(); j++) {
                if (supplierInfoBeanList.get(j).getType()==0){
                    cardIdList.add(supplierInfoBeanList.get(j).getCarId());
                }
            }
        }
        return cardIdList;
    }


    /**
     * Builds one ProductParam per type 0 row from its priceId, goodsNum and remark, after first
     * copying footer remarks onto the rows above them. That first pass mutates the rows passed in
     * and overwrites their own remarks. For types 1, 0, 0, 2 where the footer's remark is r,
     * headPos ends at 0 and rows 1 and 2 both receive r.
     */
    public static List<SubmitOrderRequestBean.ProductParam> getGoodsNumSpecList(List<HomeProductItem> goodsSpecs) {
        List<SubmitOrderRequestBean.ProductParam> list = new ArrayList<>();
        if (goodsSpecs != null && goodsSpecs.size() > 0) {
            // Copy each footer's remark onto the items between it and the preceding header
            int headPos=0;
            for (int i=0;i<goodsSpecs.size();i++){
                if (goodsSpecs.get(i).getType()==1){
                    headPos=i;
                }else if (goodsSpecs.get(i).getType()==2){
                    String nextLine = goodsSpecs.get(i).getRemark();
                    for (int j=headPos+1;j<i;j++){
                        goodsSpecs.get(j).setRemark(nextLine);
                    }
                }
            }
            // Runs after the remark pass, so each ProductParam takes the copied footer remark
            // rather than the row's original one.
            for (int j = 0; j < goodsSpecs.size(); j++) {
                if (goodsSpecs.get(j).getType()==0){
                    SubmitOrderRequestBean.ProductParam specBean = new SubmitOrderRequestBean.ProductParam();
                    specBean.setPriceId(goodsSpecs.get(j).getPriceId());
                    specBean.setGoodsNum(goodsSpecs.get(j).getGoodsNum());
                    specBean.setRemark(TextUtils.replaceNextLineSignal(goodsSpecs.get(j).getRemark()));
                    list.add(specBean);
                }
            }
        }
        return list;
    }

    /**
     * Returns the selected type 0 rows themselves, not copies, in list order, so changes made
     * through the result show in the source list. A null or empty input gives an empty list.
     */
    public static ArrayList<HomeProductItem> getSelectedList(List<HomeProductItem> supplierInfoBeanList, int checkStatus) {
        ArrayList<HomeProductItem> selectedList = new ArrayList<>();
        if (supplierInfoBeanList != null && supplierInfoBeanList.size() > 0) {
            for (int j = 0; j < supplierInfoBeanList.size(); j++) {
                if (supplierInfoBeanList.get(j).getType()==0){
                    if (checkStatus == 0) {
                        if (supplierInfoBeanList.get(j).isSelected()) {
                            selectedList.add(supplierInfoBeanList.get(j));
                        }
                    } else {
                        if (supplierInfoBeanList.get(j).isSelected()) {
                            selectedList.add(supplierInfoBeanList.get(j));
                        }
                    }
                }

            }
        }
        return selectedList;
    }

    /**
     * Sums price times goodsNum over selected type 0 rows. Each product is computed as a primitive
     * before it is wrapped, so BigDecimal only carries the running sum. Selected rows priced 2.5
     * with 3 units and 1.0 with 2 units give 7.5 + 2.0 = 9.5; with nothing selected the result is
     * 0.0.
     */
    public static double getSelectedPrice(List<HomeProductItem> supplierInfoBeanList) {
        List<HomeProductItem> selectedList = new ArrayList<>();
        BigDecimal totalPrice =new BigDecimal(0.0);
        if (supplierInfoBeanList != null && supplierInfoBeanList.size() > 0) {
            for (int j = 0; j < supplierInfoBeanList.size(); j++) {
                HomeProductItem productItem= supplierInfoBeanList.get(j);
                if (supplierInfoBeanList.get(j).getType()==0){
                    if (supplierInfoBeanList.get(j).isSelected()){
                        totalPrice=totalPrice.add(new BigDecimal(productItem.getPrice()*productItem.getGoodsNum()));
                    }
                }

            }
        }
        return totalPrice.doubleValue();
    }

    /**
     * Returns true only if every row that is not type 1 is selected, so footers count along with
     * items. Because isAllSelect starts true, a null or empty list yields true. For types 1, 0, 2
     * with the item selected but the footer not, the result is false.
     */
    public static boolean judgeAllSelect(List<HomeProductItem> supplierInfoBeanList) {
        boolean isAllSelect = true;
        if (supplierInfoBeanList != null && supplierInfoBeanList.size() > 0) {
            for (int j = 0; j < supplierInfoBeanList.size(); j++) {
                if (supplierInfoBeanList.get(j).getType() != 1) {
                    if (!supplierInfoBeanList.get(j).isSelected()) {
                        isAllSelect = false;
                    }
                }
            }
        }
        return isAllSelect;
    }


}
