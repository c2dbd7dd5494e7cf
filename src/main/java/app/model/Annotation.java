/*
 * Immutable label with an x and y offset that Android can pass through a Parcel. writeToParcel
 * writes the label and then the two floats, and the Parcel constructor reads them back in that
 * same order, so the two must always change together. CREATOR is the entry point Android uses to
 * rebuild single instances and arrays.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Annotation implements Parcelable {

    private final String label;
    private final float offsetX;
    private final float offsetY;

    protected Annotation(Parcel in) {
        label = in.readString();
        offsetX = in.readFloat();
        offsetY = in.readFloat();
    }

    public Annotation(String label, float offsetX, float offsetY) {
        this.label = label;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public String getLabel() {
        return label;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    @Override
    public int describeContents() {
        // Zero, since no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeFloat(offsetX);
        dest.writeFloat(offsetY);
    }

    public static final Creator<Annotation> CREATOR = new Creator<Annotation>() {
        @Override
        public Annotation createFromParcel(Parcel in) {
            return new Annotation(in);
        }

        @Override
        public Annotation[] newArray(int size) {
            return new Annotation[size];
        }
    };
}
