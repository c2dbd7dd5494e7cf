package com.jalrolin.tool.toolsbox.bean;

import oo0O.OooOOO_2;

/**
 * Immutable value holder; all four fields are checked non-null at construction.
 */
public final class FengJingBean {
    private final String city;

    private final String content;

    private final String name;

    private final String province;

    public FengJingBean(String name, String content, String province, String city) {
        // Each argument is null-checked with its own name before any field is assigned, so a
        // failure leaves no partly built object.
        OooOOO_2.OooO0o0(name, "name");
        OooOOO_2.OooO0o0(content, "content");
        OooOOO_2.OooO0o0(province, "province");
        OooOOO_2.OooO0o0(city, "city");
        this.name = name;
        this.content = content;
        this.province = province;
        this.city = city;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getName() {
        return this.name;
    }

    public final String getProvince() {
        return this.province;
    }
}
