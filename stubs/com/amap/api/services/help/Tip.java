// Stand-in for the AMap search SDK (a map renderer/service, not runnable here): an input suggestion.
package com.amap.api.services.help;

public class Tip {
    private String name;

    public String getName() {
        return name;
    }
}
