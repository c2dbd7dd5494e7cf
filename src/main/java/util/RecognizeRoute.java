package util;

/**
 * The recognition service's path for each recognition type: 1 general, 2 animal, 3 plant,
 * 4 dish, 5 text.
 */
public final class RecognizeRoute {

    private RecognizeRoute() {
    }

    public static String getRoute(int type) {
        // Any unlisted type, including 1, gets the general route.
        switch (type) {
            case 2:
                return "rest/2.0/image-classify/v1/animal";
            case 3:
                return "rest/2.0/image-classify/v1/plant";
            case 4:
                return "rest/2.0/image-classify/v2/dish";
            case 5:
                return "rest/2.0/ocr/v1/general_basic";
            default:
                return "rest/2.0/image-classify/v2/advanced_general";
        }
    }
}
