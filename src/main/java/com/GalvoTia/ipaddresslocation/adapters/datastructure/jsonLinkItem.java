/*
 * One entry built by jsonLinks: either a list of script strings or the four app-listing fields.
 * The listing fields start as empty strings rather than null.
 */
package com.GalvoTia.ipaddresslocation.adapters.datastructure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class jsonLinkItem {
    /**
     * Package-private, so only classes in this package, such as jsonLinks, add to it.
     */
    List<String> javascript;
    public String name, pack, desc, img;

    public jsonLinkItem(){
        javascript = Collections.synchronizedList(new ArrayList<String>());
        name = ""; pack = ""; desc = ""; img = "";
    }
}
