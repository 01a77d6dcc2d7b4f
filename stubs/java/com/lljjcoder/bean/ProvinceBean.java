// Stand-in for the citypicker library (liji.library.dev:citypickerview 4.x, package com.lljjcoder), which no
// registry serves here.
package com.lljjcoder.bean;

public class ProvinceBean {

    private String name;

    public ProvinceBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
