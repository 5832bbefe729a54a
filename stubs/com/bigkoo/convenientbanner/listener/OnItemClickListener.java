// Stand-in for the ConvenientBanner library (com.bigkoo.convenientbanner): a tap on a banner page,
// reported with the page's real position in the data list.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    void onItemClick(int position);
}
