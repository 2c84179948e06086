package cn.jiguang.analytics.android.session;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * What the analytics keep on the phone (StorageHelper writes it as an object) until it is
 * reported, as JSON.
 */
public interface Reportable extends Serializable {

    /**
     * Implementations keep only serializable fields, since the stored form is the object itself.
     */
    JSONObject toJson();
}
