/*
 * Rebuilds a StreamLink from a Parcel by reading four strings and then the scheme int. It also
 * makes typed StreamLink arrays for Parcelable array reads.
 */
package common;

import android.os.Parcel;
import android.os.Parcelable;

import channels.StreamLink;

/** The Parcelable.Creator of the app's parcelable models, chosen by kind (2: StreamLink). */
public final class StreamLinkCreator implements Parcelable.Creator {
    public final int kind;

    public StreamLinkCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        // A Parcel stores no field names, so these reads must follow exactly the order in which
        // the fields were written.
        StreamLink link = new StreamLink();
        link.name = in.readString();
        link.link = in.readString();
        link.api = in.readString();
        link.tokenApi = in.readString();
        link.scheme = in.readInt();
        return link;
    }

    @Override
    public Object[] newArray(int size) {
        // The runtime type is StreamLink[], so callers can cast the result to StreamLink[].
        return new StreamLink[size];
    }
}
