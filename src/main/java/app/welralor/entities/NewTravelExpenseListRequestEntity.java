/*
 * Bundles a user id, a month string and a search value with its regex. All of them are fixed at
 * construction, since neither class here has getters or setters.
 */
package app.welralor.entities;

public class NewTravelExpenseListRequestEntity {
    public static class Search {
        private String value, regex;

        public Search(String value, String regex) {
            this.value = value;
            this.regex = regex;
        }
    }

    private int UserId;
    private String Month;
    private Search search;

    public NewTravelExpenseListRequestEntity(int userId, String month, Search search) {
        UserId = userId;
        Month = month;
        this.search = search;
    }
}
