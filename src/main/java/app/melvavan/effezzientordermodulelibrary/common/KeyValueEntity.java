/*
 * Holds a display string and a value string, set through the two-argument constructor or through
 * setters after the empty constructor. Neither field is checked, so either may be null.
 */
package app.melvavan.effezzientordermodulelibrary.common;

public class KeyValueEntity {
    private String DisplayMember;
    private String ValueMember;

    public String getDisplayMember() {
        return DisplayMember;
    }

    public void setDisplayMember(String displayMember) {
        DisplayMember = displayMember;
    }

    public String getValueMember() {
        return ValueMember;
    }

    public void setValueMember(String valueMember) {
        ValueMember = valueMember;
    }

    public KeyValueEntity() {
    }

    public KeyValueEntity(String displayMember, String valueMember) {
        DisplayMember = displayMember;
        ValueMember = valueMember;
    }
}
