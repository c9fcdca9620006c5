package com.mivinex.lab.game.guesstalent;

public final class R {
}
