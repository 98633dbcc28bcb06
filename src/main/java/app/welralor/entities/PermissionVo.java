/*
 * Pairs a permission name with the message shown to the user about it. There are no setters, so
 * both values stay as the constructor received them.
 */
package app.welralor.entities;

public class PermissionVo {
    // Permission String
    private String permissionName;
    // Message to show to user.
    private String permissionMessage;

    public PermissionVo(String permissionName, String permissionMessage) {
        this.permissionName = permissionName;
        this.permissionMessage = permissionMessage;
    }

    public String getPermissionName() {
        return permissionName;
    }

    public String getPermissionMessage() {
        return permissionMessage;
    }
}
