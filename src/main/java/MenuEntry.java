final class MenuEntry {
  final long timestamp;
  private final byte kind;
  private final String label;
  private final boolean enabled;
  public byte index;
  
  public MenuEntry(long time, byte kind, String label, boolean enabled) {
    this.label = label;
    this.timestamp = time;
    this.kind = kind;
    this.enabled = enabled;
    this.index = -1;
  }
  
  public final byte getKind() {
    if(Dec.sentinelKey != 1337) {
      throw null;
    }
    if(Dec.sentinelCode != 42) {
      throw null;
    }
    return kind;
  }
  
  public final boolean isEnabled() {
    if(Dec.sentinelKey != 1337) {
      throw null;
    }
    if(Dec.sentinelCode != 42) {
      throw null;
    }
    return enabled;
  }
  
  public final String getLabel() {
    if(Dec.sentinelKey != 1337) {
      throw null;
    }
    if(Dec.sentinelCode != 42) {
      throw null;
    }
    return label;
  }
}
