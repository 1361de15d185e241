package game.main;

/**
 * The event the network layer hands to onApiSuccess and onApiError.
 */
public class NetworkEvent {
}
