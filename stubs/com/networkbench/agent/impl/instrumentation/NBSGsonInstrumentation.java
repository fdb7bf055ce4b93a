// Stand-in for the networkbench agent's NBSGsonInstrumentation: hands on to the Gson instance passed.
package com.networkbench.agent.impl.instrumentation;

import com.google.gson.Gson;

public class NBSGsonInstrumentation {

    public static String toJson(Gson gson, Object src) {
        return gson.toJson(src);
    }

    public static <T> T fromJson(Gson gson, String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }
}
