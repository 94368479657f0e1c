package unnamed;

import com.google.gson.JsonObject;

/**
 * Handler of the open-pay history items and bottom sheet: a click on an item hands over its data.
 */
public interface OpenPayData2 {
    void onItemClick(JsonObject item);
}
