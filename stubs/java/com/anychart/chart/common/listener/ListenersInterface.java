// Stand-in for AnyChart's ListenersInterface (not served here): click listeners told the named fields of the clicked point.
package com.anychart.chart.common.listener;

public final class ListenersInterface {

    private ListenersInterface() {
    }

    public abstract static class OnClickListener {
        private final String[] fields;

        public OnClickListener(String[] fields) {
            this.fields = fields;
        }

        public String[] getFields() {
            return fields;
        }

        public abstract void onClick(Event event);
    }
}
