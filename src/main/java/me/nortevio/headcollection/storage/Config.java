/*
 * Each constant names a YAML file, read from its name plus .yml.
 */
package me.nortevio.headcollection.storage;

public enum Config {
    config,
    database
}
