package com.ads;

public class OverlayOptions extends AdConfig4 {
}
