package app.welralor.controls.chipsedittext;

/**
 * One suggestion of a chips field: the title shown to the user and the id it stands for.
 */
public class ChipsItem {

    private final String title;
    private final String id;

    public ChipsItem(String title, String id) {
        this.title = title;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    /**
     * The title, which the dropdown shows and the field's filter matches.
     */
    @Override
    public String toString() {
        return title;
    }
}
