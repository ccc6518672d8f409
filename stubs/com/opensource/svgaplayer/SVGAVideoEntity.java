// Stand-in for SVGAPlayer (com.opensource.svgaplayer.SVGAVideoEntity), which no registry serves: a decoded
// animation; the stand-in's have no frames.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
}
