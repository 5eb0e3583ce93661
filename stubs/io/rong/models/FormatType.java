/* Stand-in for RongCloud's server-API answer format (io.rong.models.FormatType), which can't be
 * had here. */
package io.rong.models;

public enum FormatType {
    json
}
