/*
 * Rebuilds a BinderParcelable by reading field headers one after another until the parcel position
 * reaches x, choosing what to do by each header's field id.
 */
package app.ads.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class BinderParcelableCreator implements Parcelable.Creator<BinderParcelable> {


    @Override
    public BinderParcelable createFromParcel(Parcel parcel) {
        int x = SafeParcelReader.x(parcel);
        // Fields absent from the parcel keep these defaults, false and null.
        boolean flag = false;
        IBinder rawBinder = null;
        IBinder binderInterface = null;
        while (parcel.dataPosition() < x) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id; ids 1, 2 and 3
            // match the numbers writeToParcel uses for flag, binderInterface and rawBinder, so a
            // header whose low bits are 3 fills rawBinder.
            char fieldId = (char) readInt;
            if (fieldId != 1) {
				if (fieldId != 2) {
					if (fieldId != 3) {
						SafeParcelReader.w(readInt, parcel);
					} else {
						rawBinder = SafeParcelReader.q(readInt, parcel);
					}
				} else {
					binderInterface = SafeParcelReader.q(readInt, parcel);
				}
			} else {
				flag = SafeParcelReader.m(readInt, parcel);
			}
        }
        SafeParcelReader.l(x, parcel);
        return new BinderParcelable(flag, binderInterface, rawBinder);
    }

    @Override
    public BinderParcelable[] newArray(int size) {
		return new BinderParcelable[size];
	}
}
