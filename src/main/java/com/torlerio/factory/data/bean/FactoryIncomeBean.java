/*
 * Holds two income figures, glass and material, as doubles behind plain accessors; each reads 0.0
 * until set, and this class computes no total.
 */
package com.torlerio.factory.data.bean;

public class FactoryIncomeBean {
    private double glassIncome;
    private double materialIncome;

    public double getGlassIncome() {
        return glassIncome;
    }

    public void setGlassIncome(double glassIncome) {
        this.glassIncome = glassIncome;
    }

    public double getMaterialIncome() {
        return materialIncome;
    }

    public void setMaterialIncome(double materialIncome) {
        this.materialIncome = materialIncome;
    }
}
