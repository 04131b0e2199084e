package com.zenderia.apps4u.horticulture.Interfaces;

import com.zenderia.apps4u.horticulture.Adapters.CustomDiagnosisListAdapter;

/**
 * Hands back the adapter that holds the selected items.
 */
public interface AdapterListener {
    //interface method to pass back the initialized adapter that will retrieve the selected data
    void getAdapter(CustomDiagnosisListAdapter adapter);
}
