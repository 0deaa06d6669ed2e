/*
 * Parcelable wrapping one boolean, written as field 1 holding int 1 or 0 and rebuilt by
 * BooleanParcelableCreator through CREATOR; the value cannot change once built.
 */
package app.ads.model;

import android.os.Parcel;
import android.os.Parcelable;

import cf.u1_2;

public final class BooleanParcelable extends x6.a_2 {
        public static final Parcelable.Creator<BooleanParcelable> CREATOR = new BooleanParcelableCreator();
        public final boolean enabled;

        public BooleanParcelable(boolean enabled){
            this.enabled = enabled;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags){
            int D = u1_2.D(20293, dest);
            u1_2.C(dest, 1, 4);
            dest.writeInt(enabled ? 1 : 0);
            u1_2.E(D, dest);
        }
    }
