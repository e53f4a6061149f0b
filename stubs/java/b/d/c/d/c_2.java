// Stand-in for Gson's JsonToken under its shortened name; mirrors com.google.gson.stream.JsonToken.
package b.d.c.d;

public enum c_2 {
    BEGIN_ARRAY, END_ARRAY, BEGIN_OBJECT, END_OBJECT, NAME, STRING, NUMBER, BOOLEAN, NULL, END_DOCUMENT
}
