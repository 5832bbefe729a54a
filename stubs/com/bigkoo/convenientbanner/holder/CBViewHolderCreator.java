// Stand-in for the ConvenientBanner library (com.bigkoo.convenientbanner): makes one page holder
// per banner page. The returned object must implement Holder.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {

    Holder createHolder();
}
