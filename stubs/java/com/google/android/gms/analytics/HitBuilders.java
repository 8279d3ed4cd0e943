// Stand-in for Google Analytics' HitBuilders: build the parameter maps of screen-view and event
// hits that Tracker.send takes.
package com.google.android.gms.analytics;

import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class HitBuilders {
    private HitBuilders() {
    }

    /**
     * The library's builders also take custom dimensions, metrics, impressions and promotions;
     * these stubs keep only products and a product action here, and the category, action, label
     * and value in EventBuilder.
     */
    public static final class ScreenViewBuilder {
        private final List<Product> products = new ArrayList<Product>();
        private ProductAction productAction;

        public ScreenViewBuilder addProduct(Product product) {
            products.add(product);
            return this;
        }

        public ScreenViewBuilder setProductAction(ProductAction action) {
            productAction = action;
            return this;
        }

        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<String, String>();
            hit.put("&t", "screenview");
            for (int i = 0; i < products.size(); i++) {
                // A purchase may come before any item was saved, leaving a null product.
                if (products.get(i) != null) {
                    hit.putAll(products.get(i).build("&pr" + (i + 1)));
                }
            }
            if (productAction != null) {
                hit.putAll(productAction.build());
            }
            return hit;
        }
    }

    public static final class EventBuilder {
        private final Map<String, String> hit = new HashMap<String, String>();

        public EventBuilder() {
            hit.put("&t", "event");
        }

        public EventBuilder setCategory(String category) {
            hit.put("&ec", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            hit.put("&ea", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            hit.put("&el", label);
            return this;
        }

        public EventBuilder setValue(long value) {
            hit.put("&ev", String.valueOf(value));
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<String, String>(hit);
        }
    }
}
