/*
 * Rebuilds a BooleanParcelable from a parcel by reading headers until the parcel position reaches
 * x.
 */
package app.ads.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class BooleanParcelableCreator implements Parcelable.Creator<BooleanParcelable> {

    @Override
    public BooleanParcelable createFromParcel(Parcel in){
        int x= SafeParcelReader.x(in);
        // Stays false if no header with field id 1 is found.
        boolean enabled = false;
        while (in.dataPosition() < x) {
            int readInt = in.readInt();
            // Only a header whose low 16 bits equal 1 sets enabled; every other header is passed
            // to SafeParcelReader.w.
            if ((char) readInt != 1){
                SafeParcelReader.w(readInt,in);
            } else {
                enabled= SafeParcelReader.m(readInt,in);
            }
        }
        SafeParcelReader.l(x,in);
        return new BooleanParcelable(enabled);
    }

    @Override
    public BooleanParcelable[] newArray(int size){
		return new BooleanParcelable[size];
	}
}
