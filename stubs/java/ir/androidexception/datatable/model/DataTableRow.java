// Stand-in for androidexception DataTable's row (not served here): one value per column.
package ir.androidexception.datatable.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DataTableRow {

    private final List<String> values;

    private DataTableRow(List<String> values) {
        this.values = Collections.unmodifiableList(values);
    }

    public List<String> getValues() {
        return values;
    }

    public static class Builder {
        private final List<String> values = new ArrayList<>();

        public Builder value(String value) {
            values.add(value);
            return this;
        }

        public DataTableRow build() {
            return new DataTableRow(new ArrayList<>(values));
        }
    }
}
