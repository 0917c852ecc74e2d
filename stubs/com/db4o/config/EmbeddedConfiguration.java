// Stand-in for db4o's embedded configuration: the stand-in container takes no settings.
package com.db4o.config;

public class EmbeddedConfiguration {
}
