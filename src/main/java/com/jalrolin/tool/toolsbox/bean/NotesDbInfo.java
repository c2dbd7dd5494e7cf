/*
 * Mutable note record made of a numeric uid, a title and a content. Title and content start empty
 * and their setters reject null, so those getters never return null.
 */
package com.jalrolin.tool.toolsbox.bean;

import kotlin.jvm.internal.Intrinsics;

public final class NotesDbInfo {
    private String notesContent = "";

    private String notesTitle = "";

    /**
     * Defaults to 0 until set.
     */
    private long uid;

    public final String getNotesContent() {
        return this.notesContent;
    }

    public final String getNotesTitle() {
        return this.notesTitle;
    }

    public final long getUid() {
        return this.uid;
    }

    public final void setNotesContent(String notesContent) {
        Intrinsics.checkNotNullParameter(notesContent, "<set-?>");
        this.notesContent = notesContent;
    }

    public final void setNotesTitle(String notesTitle) {
        Intrinsics.checkNotNullParameter(notesTitle, "<set-?>");
        this.notesTitle = notesTitle;
    }

    public final void setUid(long uid) {
        this.uid = uid;
    }
}
