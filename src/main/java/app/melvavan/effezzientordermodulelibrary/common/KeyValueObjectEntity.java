/*
 * Holds a display string and a value of any Object type, set through the two-argument constructor
 * or the setters. Callers must cast getObj() back to the type they stored.
 */
package app.melvavan.effezzientordermodulelibrary.common;

public class KeyValueObjectEntity {
    private String DisplayMember;
    private Object obj;

    public String getDisplayMember() {
        return DisplayMember;
    }

    public void setDisplayMember(String displayMember) {
        DisplayMember = displayMember;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public KeyValueObjectEntity() {
    }

    public KeyValueObjectEntity(String displayMember, Object obj) {
        DisplayMember = displayMember;
        this.obj = obj;
    }
}
