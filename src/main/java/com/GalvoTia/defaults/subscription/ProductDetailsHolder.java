/*
 * Mutable box for one ProductDetails reference, null until set.
 */
package com.GalvoTia.defaults.subscription;

import com.android.billingclient.api.ProductDetails;

public final class ProductDetailsHolder {

    public ProductDetails productDetails;

}
