package com.ads;

public interface Ad extends AdData3 {
}
