/*
 * Which tray slot a piece occupies and the side it slides in from.
 */
package com.obvitor.studio.dont.pileup.actors;

public enum Alignment
{
   LEFE, CENTER, RIGHT
}
