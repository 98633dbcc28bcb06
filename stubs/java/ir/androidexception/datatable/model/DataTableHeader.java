// Stand-in for androidexception DataTable's header (not served here): column titles with their width weights.
package ir.androidexception.datatable.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DataTableHeader {

    private final List<String> items;
    private final List<Integer> weights;

    private DataTableHeader(List<String> items, List<Integer> weights) {
        this.items = Collections.unmodifiableList(items);
        this.weights = Collections.unmodifiableList(weights);
    }

    public List<String> getItems() {
        return items;
    }

    public List<Integer> getWeights() {
        return weights;
    }

    public static class Builder {
        private final List<String> items = new ArrayList<>();
        private final List<Integer> weights = new ArrayList<>();

        public Builder item(String title, int weight) {
            items.add(title);
            weights.add(weight);
            return this;
        }

        public DataTableHeader build() {
            return new DataTableHeader(new ArrayList<>(items), new ArrayList<>(weights));
        }
    }
}
