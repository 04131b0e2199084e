/*
 * String constants shared across the app: a spinner tag, a web service base address with relative
 * query paths for each kind of content and for images, and contact numbers and an email address.
 */
package com.zenderia.apps4u.horticulture.Interfaces;

public interface Constants {

    String SPINNER_TAG_NAME = "tool_bar_spinner";

    /**
     * The base ends in a slash and the GET_ paths have none at the start, so plain concatenation
     * gives a complete address.
     */
    String URL_BASE = "http://api.example/horticulture_mobile/";

    String GET_GETTING_STARTED = "getjson.php?selection=getting_started";

    String GET_DISEASES = "getjson.php?selection=diseases";

    String GET_FEEDING = "getjson.php?selection=feeding";

    String GET_MARKETS = "getjson.php?selection=markets";

    String GET_COMMON_TYPES = "getjson.php?selection=common_types";

    String GET_IMAGES = "images/";

    String GET_COMBINATION = "getjson.php?selection=diseaseSymp";

    String GET_PESTS = "getjson.php?selection=pests";

    String CONTACT_WHATSUP = "+10000000001";

    String CONTACT_PHONE = "+10000000002";

    String CONTACT_SMS = "+10000000003";

    String CONTACT_EMAIL = "contact@apps.example";
}
