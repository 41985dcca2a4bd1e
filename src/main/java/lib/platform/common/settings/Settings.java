package lib.platform.common.settings;

/**
 * The settings publisher DataCollectionConfig takes; nothing is read from it.
 */
public class Settings {
}
