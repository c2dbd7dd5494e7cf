// Stand-in for the tag-cloud library's TagsAdapter (com.moxun.tagcloudlib), which no registry serves:
// the members its callers override; TagCloudView asks it for the count and one view per tag.
package com.moxun.tagcloudlib.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class TagsAdapter {
    public abstract int getCount();

    public abstract View getView(Context context, int position, ViewGroup parent);

    public abstract int getPopularity(int position);

    public abstract void onThemeColorChanged(View view, int themeColor);
}
