package app.welralor.interfaces;

/**
 * Fired when a tab's module and sub-module pair changes. Both values arrive together.
 */
public interface DataForDynamicForm {

    /**
     * Called when the Module / Sub-Module of a tab is changed.
     *
     * @param strModuleType    Tab's Module Value.
     * @param strSubModuleType Tab's Sub Module Value.
     */
    void OnDataModuleSubModuleChange(String strModuleType, String strSubModuleType);
}
