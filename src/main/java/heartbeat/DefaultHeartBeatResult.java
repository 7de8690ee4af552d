/*
 * Value object pairing a user agent string with the dates it was used on. The constructor rejects
 * null for either field, so equals, hashCode and toString never need null checks. Equality holds
 * against any HeartBeatResult, not only this class, by comparing both getters.
 */
package heartbeat;

import com.google.firebase.heartbeatinfo.HeartBeatResult;

import java.util.List;

/**
 * Immutable {@link HeartBeatResult} holding a user agent and the dates it was used on.
 */
final class DefaultHeartBeatResult extends HeartBeatResult {
  private final String userAgent;
  /**
   * The caller's list is stored as given, without a copy, so later changes to it show through
   * getUsedDates.
   */
  private final List<String> usedDates;

  DefaultHeartBeatResult(String userAgent, List<String> usedDates) {
    if (userAgent == null) {
      throw new NullPointerException("Null userAgent");
    }
    this.userAgent = userAgent;
    if (usedDates == null) {
      throw new NullPointerException("Null usedDates");
    }
    this.usedDates = usedDates;
  }

  @Override
  public List<String> getUsedDates() {
    return usedDates;
  }

  @Override
  public String getUserAgent() {
    return userAgent;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof HeartBeatResult) {
      HeartBeatResult that = (HeartBeatResult) o;
      return userAgent.equals(that.getUserAgent()) && usedDates.equals(that.getUsedDates());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Combines the two field hashes using the multiplier 1000003 and the same two fields as
    // equals, keeping equal objects' hashes equal.
    return (userAgent.hashCode() ^ 1000003) * 1000003 ^ usedDates.hashCode();
  }

  @Override
  public String toString() {
    return "HeartBeatResult{userAgent=" + userAgent + ", usedDates=" + usedDates + "}";
  }
}
