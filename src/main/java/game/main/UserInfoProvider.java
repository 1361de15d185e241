package game.main;

/**
 * Handed in by the SDK's caller through CommonParams and SecureParamBuilder.
 */
public interface UserInfoProvider {
    /**
     * Secure params use these for userid_b and user_type, and both are "" when no provider is set.
     */
    String getUserId();

    String getUserType();
}
