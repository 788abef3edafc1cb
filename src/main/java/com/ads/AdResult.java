package com.ads;

class AdResult extends AdData2 {
}
