/*
 * Exposes the remote config defaults XML resource id as a plain constant.
 */
package resources;

import app.resources.R;

/** Ids of the app's XML resources. */
public final class XmlIds {
    public static final int remote_config_defaults = R.xml.remote_config_defaults;
}
