package game.main;

/**
 * Handed in by the SDK's caller through CommonParams.setLocationProvider.
 */
public interface LocationProvider {
    /**
     * The tests see country and city in intl_info as gps_country and gps_city.
     */
    String getCountry();

    String getCity();
}
