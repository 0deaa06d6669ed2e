/*
 * Parcelable holding a boolean and two binders, written as numbered fields 1 to 3 and read back by
 * BinderParcelableCreator through CREATOR.
 */
package app.ads.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import cf.u1_2;

import w5.a1_2;
import w5.b1_2;

@Deprecated
public final class BinderParcelable extends x6.a_2 {
        public static final Parcelable.Creator<BinderParcelable> CREATOR = new BinderParcelableCreator();
        public final boolean flag;
        public final b1_2 binderInterface;
        public final IBinder rawBinder;

        public BinderParcelable(boolean flag, IBinder binderInterface, IBinder rawBinder){
            this.flag = flag;
            // A non-null binder is wrapped by a1_2.zzd and null stays null; writeToParcel gets a
            // binder back from the wrapper with asBinder().
            this.binderInterface = binderInterface != null ? a1_2.zzd(binderInterface) : null;
            this.rawBinder=rawBinder;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags){
            int D = u1_2.D(20293, dest);
            u1_2.C(dest, 1, 4);
            // The boolean is stored as int 1 or 0.
            dest.writeInt(flag ? 1 : 0);
            u1_2.r(dest, 2, binderInterface == null ? null : binderInterface.asBinder());
            u1_2.r(dest, 3, rawBinder);
            u1_2.E(D, dest);
        }
    }
