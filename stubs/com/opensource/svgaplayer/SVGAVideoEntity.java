// Stand-in for SVGAPlayer (com.opensource.svgaplayer.SVGAVideoEntity), which no registry serves: a decoded
// animation.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
}
