/*
 * Immutable holder for four non-null strings (a name, its content, a province and a city) that are
 * read back through plain getters.
 */
package com.jalrolin.tool.toolsbox.bean;

import kotlin.jvm.internal.Intrinsics;

public final class FengJingBean {
    private final String city;

    private final String content;

    private final String name;

    private final String province;

    /**
     * Arguments come in the order name, content, province, city; a null for any of them throws
     * before any field is assigned.
     */
    public FengJingBean(String name, String content, String province, String city) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(province, "province");
        Intrinsics.checkNotNullParameter(city, "city");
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
