// Stand-in for Minecraft's text renderer (class_327): only handed on to the draw context.
package net.minecraft;

public class class_327 {
}
