/*
 * Stand-in for the printer service's direct IO command of this name (see README and DiCommand).
 */
package org.mt.pos.jpos.service.directio;

public class DiGetTakeLabelSensorThreshold extends DiCommand {
}
